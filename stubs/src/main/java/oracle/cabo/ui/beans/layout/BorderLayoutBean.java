// Stand-in for the outside class oracle.cabo.ui.beans.layout.BorderLayoutBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.layout;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class BorderLayoutBean {
    public BorderLayoutBean() {
    }

    public void addIndexedChild(String inUINodeName) {
    }

    public void addIndexedChild(UINode child) {
    }

    public void addIndexedChild(int inIndex, UINode child) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean flag) {
        return null;
    }

    public Object getAttributeValue(String inAttrName) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext inContext, String inAttrName) {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public Object getTop() {
        return null;
    }

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void replaceIndexedChild(int index, UINode uiChild) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setID(String portletizeEntryId) {
    }

    public void setNamedChild(String inSlot, UINode inValue) {
    }

    public void setStyleClass(String cssClass) {
    }

    public void setTop(OAWebBean entry) {
    }
}
