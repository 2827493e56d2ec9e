// Stand-in for the outside class oracle.cabo.ui.beans.nav.GlobalHeaderBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;
import oracle.cabo.ui.data.BoundValue;

public class GlobalHeaderBean implements UINode {
    public GlobalHeaderBean() {
    }

    public void addIndexedChild(String uinodeObjectName) {
    }

    public void addIndexedChild(UINode childBean) {
    }

    public void addIndexedChild(int idx, UINode uinode) {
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

    public Object getAttributeValue(String id) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext arc, String id) {
        return null;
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

    public String getText() {
        return null;
    }

    public UINode removeIndexedChild(int i) {
        return null;
    }

    public void replaceIndexedChild(int idx, UINode node) {
    }

    public boolean resolveBoolean(Boolean userCustomizable) {
        return false;
    }

    public void setAttributeValue(String string, BoundValue selectedIndex) {
    }

    public void setAttributeValue(AttributeKey key, Object value) {
    }

    public void setNamedChild(String name, UINode child) {
    }

    public void setSelectedIndex(int selectedIndex) {
    }

    public void setStyleClass(String s) {
    }

    public void setText(String text) {
    }
}
