// Stand-in for the outside class oracle.cabo.ui.beans.nav.GlobalButtonBarBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class GlobalButtonBarBean implements UINode {
    public GlobalButtonBarBean() {
    }

    public void addIndexedChild(String itemString) {
    }

    public void addIndexedChild(UINode childNode) {
    }

    public void addIndexedChild(int position, UINode child) {
    }

    public void addIndexedChildren(UINode[] buttons) {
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

    public Object getAttributeValue(RenderingContext context, String attrName) {
        return null;
    }

    public UINode getIndexedChild(int i) {
        return null;
    }

    public UINode getIndexedChild(RenderingContext context, int index) {
        return null;
    }

    public int getIndexedChildCount() {
        return 0;
    }

    public int getIndexedChildCount(RenderingContext rc) {
        return 0;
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

    public void replaceIndexedChild(int index, UINode child) {
    }

    public void setNamedChild(String name, UINode child) {
    }

    public void setStyleClass(String cssClass) {
    }
}
