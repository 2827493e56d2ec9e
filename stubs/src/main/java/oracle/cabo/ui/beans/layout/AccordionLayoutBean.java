// Stand-in for the outside class oracle.cabo.ui.beans.layout.AccordionLayoutBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class AccordionLayoutBean {
    public AccordionLayoutBean() {
    }

    public void addIndexedChild(String childTypeName) {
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

    public AttributeMap getAttributeMap(boolean create) {
        return null;
    }

    public Object getAttributeValue(String propertyName) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext context, String propertyName) {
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

    public void replaceIndexedChild(int index, UINode uiNode) {
    }

    public boolean resolveBoolean(Boolean value) {
        return false;
    }

    public void setDiscloseOne(Boolean booleanValue) {
    }

    public void setHeight(String height) {
    }

    public void setNamedChild(String childName, UINode child) {
    }

    public void setStyleClass(String cssClass) {
    }

    public void setWidth(String width) {
    }
}
