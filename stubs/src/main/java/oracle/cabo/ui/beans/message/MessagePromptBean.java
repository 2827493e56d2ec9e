// Stand-in for the outside class oracle.cabo.ui.beans.message.MessagePromptBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.message;

import oracle.apps.fnd.framework.webui.beans.message.OAMessagePromptBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class MessagePromptBean {
    public MessagePromptBean() {
    }

    public void addIndexedChild(String indexedChild) {
    }

    public void addIndexedChild(UINode child) {
    }

    public void addIndexedChild(int i, UINode child) {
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

    public void replaceIndexedChild(int index, UINode child) {
    }

    public void setLabeledNodeID(String string) {
    }

    public void setNamedChild(String name, UINode child) {
    }

    public void setPrompt(String string) {
    }

    public static void setPrompt(OAMessagePromptBean migPromptBean, String string) {
    }

    public void setRequired(String string) {
    }

    public void setStyleClass(String attrValue) {
    }
}
