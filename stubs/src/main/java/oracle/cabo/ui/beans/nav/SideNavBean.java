// Stand-in for the outside class oracle.cabo.ui.beans.nav.SideNavBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;
import oracle.cabo.ui.data.BoundValue;

public class SideNavBean implements UINode {
    public SideNavBean() {
    }

    public void addIndexedChild(String text) {
    }

    public void addIndexedChild(UINode child) {
    }

    public void addIndexedChild(int index, UINode child) {
    }

    public void addIndexedChildren(UINode[] links) {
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

    public int getIndexedChildCount() {
        return 0;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public int getSelectedIndex() {
        return 0;
    }

    public String getStyleClass() {
        return null;
    }

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void replaceIndexedChild(int index, UINode child) {
    }

    public void setAttributeValue(String string, BoundValue selectedIndex) {
    }

    public void setAttributeValue(AttributeKey key, Object objValue) {
    }

    public void setNamedChild(String childId, UINode child) {
    }

    public void setSelectedIndex(int selectedIndex) {
    }

    public void setStyleClass(String styleClass) {
    }
}
