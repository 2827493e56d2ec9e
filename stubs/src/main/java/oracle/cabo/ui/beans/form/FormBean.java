// Stand-in for the outside class oracle.cabo.ui.beans.form.FormBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class FormBean implements UINode {
    public FormBean() {
    }

    public void addIndexedChild(String name) {
    }

    public void addIndexedChild(UINode node) {
    }

    public void addIndexedChild(int pos, UINode node) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean flag) {
        return null;
    }

    public Object getAttributeValue(String string) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext strin, String pString) {
        return null;
    }

    public String getDestination() {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getName() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void replaceIndexedChild(int index, UINode child) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setDestination(String callingUrl) {
    }

    public void setMethod(String string) {
    }

    public void setName(String formName) {
    }

    public void setNamedChild(String key, UINode uiNode) {
    }

    public void setStyleClass(String cssClass) {
    }

    public void setTargetFrame(String string) {
    }

    public void setUsesUpload(boolean flag) {
    }
}
