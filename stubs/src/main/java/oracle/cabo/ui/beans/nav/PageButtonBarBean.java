// Stand-in for the outside class oracle.cabo.ui.beans.nav.PageButtonBarBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class PageButtonBarBean implements UINode {
    public PageButtonBarBean() {
    }

    public void addIndexedChild(String id) {
    }

    public void addIndexedChild(UINode child) {
    }

    public void addIndexedChild(int index, UINode child) {
    }

    public void addIndexedChildren(UINode[] buttons) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean freeze) {
        return null;
    }

    public Object getAttributeValue(String attrName) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext renderContext, String attrName) {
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

    public String getStyleClass() {
        return null;
    }

    public boolean isOverflowDropdown() {
        return false;
    }

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void replaceIndexedChild(int index, UINode node) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setID(String deviationBtnBarUniqueID) {
    }

    public void setNamedChild(String id, UINode child) {
    }

    public void setNodeID(String deviationBtnBarUniqueID) {
    }

    public void setOverflowDropdown(Boolean overflowDropdown) {
    }

    public void setRendered(Boolean booleanValue) {
    }

    public void setStyleClass(String cssClass) {
    }
}
