// Stand-in for the outside class oracle.cabo.ui.beans.form.RadioButtonBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.action.FirePartialAction;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;
import oracle.cabo.ui.data.BoundValue;

public class RadioButtonBean implements UINode {
    public RadioButtonBean() {
    }

    public RadioButtonBean(String string, String string2, boolean selectSimple) {
    }

    public void addIndexedChild(String childName) {
    }

    public void addIndexedChild(UINode child) {
    }

    public void addIndexedChild(int idx, UINode child) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean flag) {
        return null;
    }

    public Object getAttributeValue(String vAttributeName) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext context, String name) {
        return null;
    }

    public Object getAttributeValue(RenderingContext context, AttributeKey attributeKey) {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public UINode removeIndexedChild(int idx) {
        return null;
    }

    public void replaceIndexedChild(int idx, UINode child) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setAttributeValue(String string, Boolean booleanValue) {
    }

    public void setAttributeValue(AttributeKey key, Object value) {
    }

    public void setID(String string) {
    }

    public void setNamedChild(String name, UINode child) {
    }

    public void setPrimaryClientAction(FirePartialAction firePartialAction) {
    }

    public void setSelectedBinding(BoundValue boundValue) {
    }

    public void setShortDesc(String string) {
    }

    public void setStyleClass(String styleClass) {
    }
}
