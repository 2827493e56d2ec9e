// Stand-in for the outside class oracle.cabo.ui.beans.message.InlineMessageBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.message;

import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class InlineMessageBean {
    public InlineMessageBean() {
    }

    public void addIndexedChild(String name) {
    }

    public void addIndexedChild(UINode node) {
    }

    public void addIndexedChild(int index, UINode kid1) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean flag) {
        return null;
    }

    public Object getAttributeValue(String uinodeAttribute) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(OARenderingContext oaRenderingContext, AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext context, String uinodeAttribute) {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public UINode removeIndexedChild(int kid) {
        return null;
    }

    public void replaceIndexedChild(int kid, UINode newKid) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setAttributeValue(String string, String b) {
    }

    public void setAttributeValue(AttributeKey attrName, Object attrValue) {
    }

    public void setID(String string) {
    }

    public void setNamedChild(String name, UINode node) {
    }

    public void setStyleClass(String b) {
    }
}
