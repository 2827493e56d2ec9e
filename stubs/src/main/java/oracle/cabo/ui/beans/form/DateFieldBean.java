// Stand-in for the outside class oracle.cabo.ui.beans.form.DateFieldBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.form;

import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class DateFieldBean {
    public DateFieldBean() {
    }

    public void addIndexedChild(String childType) {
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

    public Object getAttributeValue(String name) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(OARenderingContext oaRenderingContext, AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext renderingContext, String name) {
        return null;
    }

    public int getColumns() {
        return 0;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public int getMaximumLength() {
        return 0;
    }

    public String getStyleClass() {
        return null;
    }

    public UINode removeIndexedChild(int i) {
        return null;
    }

    public void replaceIndexedChild(int i, UINode child) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setAttributeValue(String string, String attrName) {
    }

    public void setAttributeValue(AttributeKey attributeKey, Object value) {
    }

    public void setColumns(int dateTimeLength) {
    }

    public void setID(String string) {
    }

    public void setMaximumLength(int dateTimeLength) {
    }

    public void setName(String string) {
    }

    public void setNamedChild(String childName, UINode namedChild) {
    }

    public void setStyleClass(String cssClass) {
    }

    public void setTimePickerEnabled(boolean flag) {
    }
}
