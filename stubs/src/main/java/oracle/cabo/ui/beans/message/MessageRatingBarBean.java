// Stand-in for the outside class oracle.cabo.ui.beans.message.MessageRatingBarBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.message;

import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class MessageRatingBarBean {
    public MessageRatingBarBean() {
    }

    public void addIndexedChild(String namespace) {
    }

    public void addIndexedChild(UINode child) {
    }

    public void addIndexedChild(int index, UINode child) {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean flag) {
        return null;
    }

    public Object getAttributeValue(String viewUsageName) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(OARenderingContext oaRenderingContext, AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext context, String viewUsageName) {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setID(String string) {
    }

    public void setNamedChild(String namespace, UINode node) {
    }

    public void setStyleClass(String styleClass) {
    }
}
