// Stand-in for the outside class oracle.cabo.ui.beans.form.OptionBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class OptionBean {
    public OptionBean() {
    }

    public OptionBean(String tempname) {
    }

    public OptionBean(String voName, String equivtag) {
    }

    public void addIndexedChild(String key) {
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

    public Object getAttributeValue(RenderingContext context, String attrName) {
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

    public void setID(String string) {
    }

    public void setLongDescBinding(String longDescription) {
    }

    public void setNamedChild(String key, UINode value) {
    }

    public void setRendered(boolean flag) {
    }

    public void setSelected(boolean flag) {
    }

    public void setStyleClass(String value) {
    }

    public void setText(String optionText) {
    }

    public void setTextBinding(String string) {
    }

    public void setValue(String viewAttr) {
    }

    public void setValueBinding(String string) {
    }
}
