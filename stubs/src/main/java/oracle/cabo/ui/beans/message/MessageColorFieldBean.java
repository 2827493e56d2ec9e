// Stand-in for the outside class oracle.cabo.ui.beans.message.MessageColorFieldBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.message;

import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class MessageColorFieldBean implements UINode {
    public MessageColorFieldBean() {
    }

    public void addIndexedChild(String elementNamespace) {
    }

    public void addIndexedChild(UINode widgetNode) {
    }

    public void addIndexedChild(int index, UINode widgetNode) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean setInternal) {
        return null;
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

    public Object getAttributeValue(RenderingContext context, String name) {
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

    public void replaceIndexedChild(int index, UINode sourceNode) {
    }

    public boolean resolveBoolean(Boolean customizable) {
        return false;
    }

    public void setAttributeValue(String string, boolean flag) {
    }

    public void setAttributeValue(AttributeKey key, Object value) {
    }

    public void setID(String string) {
    }

    public void setNamedChild(String name, UINode widgetNode) {
    }

    public void setPrompt(String string) {
    }

    public void setReadOnly(boolean flag) {
    }

    public void setStyleClass(String cssClass) {
    }

    public void setValueBinding(OADataBoundValueViewObject oaDataBoundValueViewObject) {
    }
}
