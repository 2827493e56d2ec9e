// Stand-in for the outside class oracle.cabo.ui.beans.form.CheckBoxBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.form;

import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class CheckBoxBean {
    public CheckBoxBean() {
    }

    public void addIndexedChild(String indexedChildName) {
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

    public Object getAttributeValue(RenderingContext renderContext, String attrName) {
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

    public void setAttributeValue(String string, String value) {
    }

    public void setAttributeValue(AttributeKey attrKey, Object attrValue) {
    }

    public void setChecked(boolean flag) {
    }

    public void setID(String string) {
    }

    public void setName(String string) {
    }

    public void setNamedChild(String name, UINode child) {
    }

    public void setOnClick(String string) {
    }

    public void setStyleClass(String styleClass) {
    }

    public void setText(String string) {
    }
}
