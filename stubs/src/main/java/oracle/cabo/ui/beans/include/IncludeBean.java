// Stand-in for the outside class oracle.cabo.ui.beans.include.IncludeBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.include;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class IncludeBean {
    public IncludeBean() {
    }

    public void addIndexedChild(String elementType) {
    }

    public void addIndexedChild(UINode node) {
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

    public Object getAttributeValue(String name) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext arg0, String arg1) {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public UINode removeIndexedChild(int indexedChildNode) {
        return null;
    }

    public void replaceIndexedChild(int indexedChildNode, UINode newIndexedChildNode) {
    }

    public void setNamedChild(String childName, UINode child) {
    }

    public void setStyleClass(String string) {
    }
}
