// Stand-in for the outside class oracle.cabo.ui.beans.message.MessageBoxBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.message;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class MessageBoxBean {
    public MessageBoxBean() {
    }

    public void addIndexedChild(String msgAttrValue) {
    }

    public void addIndexedChild(UINode messageStack) {
    }

    public void addIndexedChild(int index, UINode indexedItem) {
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

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void replaceIndexedChild(int index, UINode indexedChild) {
    }

    public void setAutomatic(boolean flag) {
    }

    public void setMessage(String errorMessage) {
    }

    public void setMessageType(String messageCategory) {
    }

    public void setNamedChild(String name, UINode child) {
    }

    public void setStyleClass(String cssClass) {
    }

    public void setText(String string) {
    }
}
