// Stand-in for the outside class oracle.cabo.ui.beans.layout.MenuBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class MenuBean {
    public MenuBean() {
    }

    public void addIndexedChild(String nodeType) {
    }

    public void addIndexedChild(UINode nodeBean) {
    }

    public void addIndexedChild(int index, UINode uiNode) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean flag) {
        return null;
    }

    public Object getAttributeValue(String attribute) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext context, String attribute) {
        return null;
    }

    public String getID() {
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

    public String getOnSubmit() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public UINode removeIndexedChild(int i) {
        return null;
    }

    public void replaceIndexedChild(int i, UINode uinode) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setAttributeValue(String string, Object object) {
    }

    public void setAttributeValue(AttributeKey attrkey, Object attrval) {
    }

    public void setID(String menuId) {
    }

    public void setNamedChild(String s, UINode uinode) {
    }

    public void setOnSubmit(Object command) {
    }

    public void setReorderEnabled(boolean reorderableIndicator) {
    }

    public void setSelectionEnabled(boolean selectionEnabledIndicator) {
    }

    public void setStyleClass(String cssClass) {
    }
}
