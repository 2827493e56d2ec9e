// Stand-in for the outside class oracle.cabo.ui.beans.form.SwitchButtonBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.form;

import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class SwitchButtonBean {
    public SwitchButtonBean() {
    }

    public void addIndexedChild(String nodeName) {
    }

    public void addIndexedChild(UINode node) {
    }

    public void addIndexedChild(int index, UINode node) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean flag) {
        return null;
    }

    public Object getAttributeValue(String key) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(OARenderingContext oaRenderingContext, AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext context, String key) {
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

    public void replaceIndexedChild(int index, UINode node) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setAttributeValue(String string, String attrName) {
    }

    public void setAttributeValue(AttributeKey key, Object value) {
    }

    public void setID(String string) {
    }

    public void setNamedChild(String name, UINode node) {
    }

    public void setStyleClass(String styleClass) {
    }
}
