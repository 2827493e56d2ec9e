// Stand-in for the outside class oracle.cabo.ui.beans.form.InlineDatePickerBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class InlineDatePickerBean {
    public InlineDatePickerBean() {
    }

    public void addIndexedChild(String s) {
    }

    public void addIndexedChild(UINode bean) {
    }

    public void addIndexedChild(int i, UINode bean) {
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

    public Object getAttributeValue(RenderingContext rc, String key) {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public UINode removeIndexedChild(int i) {
        return null;
    }

    public void replaceIndexedChild(int i, UINode bean) {
    }

    public void setNamedChild(String s, UINode uinode) {
    }

    public void setStyleClass(String value) {
    }
}
