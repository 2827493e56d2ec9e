// Stand-in for the outside class oracle.cabo.ui.beans.form.ResetButtonBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class ResetButtonBean implements UINode {
    public ResetButtonBean() {
    }

    public void addIndexedChild(String name) {
    }

    public void addIndexedChild(UINode uinode) {
    }

    public void addIndexedChild(int i, UINode uinode) {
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

    public Object getAttributeValue(RenderingContext context, String key) {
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

    public void replaceIndexedChild(int i, UINode uinode) {
    }

    public void setAttributeValue(String string, String value) {
    }

    public void setAttributeValue(AttributeKey key, Object value) {
    }

    public void setDisabled(boolean flag) {
    }

    public void setNamedChild(String name, UINode uinode) {
    }

    public void setRendered(boolean flag) {
    }

    public void setStyleClass(String value) {
    }

    public void setText(String string) {
    }
}
