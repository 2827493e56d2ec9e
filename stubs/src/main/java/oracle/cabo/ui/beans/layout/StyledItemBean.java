// Stand-in for the outside class oracle.cabo.ui.beans.layout.StyledItemBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class StyledItemBean implements UINode {
    public StyledItemBean() {
    }

    public void addIndexedChild(String newValue) {
    }

    public void addIndexedChild(UINode newNode) {
    }

    public void addIndexedChild(int index, UINode newNode) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean flag) {
        return null;
    }

    public Object getAttributeValue(String attributeName) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext rc, String attributeName) {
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

    public void replaceIndexedChild(int index, UINode newNode) {
    }

    public void setNamedChild(String name, UINode child) {
    }

    public void setStyleClass(String newCssClass) {
    }
}
