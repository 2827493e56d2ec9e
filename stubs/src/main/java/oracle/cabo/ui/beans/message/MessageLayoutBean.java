// Stand-in for the outside class oracle.cabo.ui.beans.message.MessageLayoutBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.message;

import java.io.Serializable;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class MessageLayoutBean implements UINode {
    public MessageLayoutBean() {
    }

    public void addIndexedChild(String prefix) {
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

    public AttributeMap getAttributeMap(boolean saveFlag) {
        return null;
    }

    public Object getAttributeValue(String attributeName) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext context, String attributeName) {
        return null;
    }

    public String getID() {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getPrompt() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void replaceIndexedChild(int index, UINode newUINode) {
    }

    public boolean resolveBoolean(Boolean val) {
        return false;
    }

    public void setAttributeValue(String key, Serializable dynamicCategoryObjMap) {
    }

    public void setAttributeValue(AttributeKey attributeKey, Object val) {
    }

    public void setID(String string) {
    }

    public void setNamedChild(String key, UINode uiNode) {
    }

    public void setPrompt(String prompt) {
    }

    public void setRendered(boolean flag) {
    }

    public void setRequired(String string) {
    }

    public void setStyleClass(String cssStyle) {
    }

    public void setVAlign(String string) {
    }
}
