// Stand-in for the outside class oracle.cabo.ui.beans.message.MessageSpinBoxBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.message;

import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class MessageSpinBoxBean {
    public MessageSpinBoxBean() {
    }

    public void addIndexedChild(String nodeId) {
    }

    public void addIndexedChild(UINode node) {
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

    public Object getAttributeValue(String name) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(OARenderingContext oaRenderingContext, AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext ctx, String name) {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public UINode removeIndexedChild(int nodeIndex) {
        return null;
    }

    public void replaceIndexedChild(int nodeIndex, UINode child) {
    }

    public boolean resolveBoolean(Boolean value) {
        return false;
    }

    public void setAttributeValue(String string, boolean flag) {
    }

    public void setAttributeValue(AttributeKey attr, Object value) {
    }

    public void setID(String string) {
    }

    public void setMaxValue(double value) {
    }

    public void setMinValue(double value) {
    }

    public void setNamedChild(String name, UINode node) {
    }

    public void setStepSize(double value) {
    }

    public void setStyleClass(String value) {
    }
}
