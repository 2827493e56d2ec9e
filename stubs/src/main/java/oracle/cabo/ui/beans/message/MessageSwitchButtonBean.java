// Stand-in for the outside class oracle.cabo.ui.beans.message.MessageSwitchButtonBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.message;

import java.io.Serializable;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class MessageSwitchButtonBean {
    public MessageSwitchButtonBean() {
    }

    public void addIndexedChild(String indexName) {
    }

    public void addIndexedChild(UINode child) {
    }

    public void addIndexedChild(int index, UINode child) {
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

    public Object getAttributeValue(OARenderingContext oaRenderingContext, AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext arc, String attrName) {
        return null;
    }

    public Object getDisplayMode() {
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

    public void replaceIndexedChild(int index, UINode newChild) {
    }

    public boolean resolveBoolean(Boolean isCustom) {
        return false;
    }

    public void setAttributeValue(String string, Serializable viewAttributeName) {
    }

    public void setAttributeValue(AttributeKey key, Object value) {
    }

    public void setID(String string) {
    }

    public void setNamedChild(String name, UINode child) {
    }

    public void setStyleClass(String cssClass) {
    }
}
