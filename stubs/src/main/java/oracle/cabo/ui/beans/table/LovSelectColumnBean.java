// Stand-in for the outside class oracle.cabo.ui.beans.table.LovSelectColumnBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.table;

import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.UINodeList;

public class LovSelectColumnBean implements UINode {
    public LovSelectColumnBean() {
    }

    public void addIndexedChild(String nextID) {
    }

    public void addIndexedChild(UINode uiNode) {
    }

    public void addIndexedChild(int index, UINode inode) {
    }

    public void clearIndexedChildren() {
    }

    public Object getAttributeValue(String name) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(OARenderingContext oaRenderingContext, AttributeKey attributeKey) {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public UINode removeIndexedChild(int i) {
        return null;
    }

    public void replaceIndexedChild(int i, UINode n) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setAttributeValue(AttributeKey attributeKey, Object customizationCode) {
    }

    public void setID(String string) {
    }

    public void setNamedChild(String id, UINode n) {
    }

    public void setOnClick(String string) {
    }

    public void setStyleClass(String cssClass) {
    }
}
