// Stand-in for the outside class oracle.cabo.ui.beans.form.SubmitButtonBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class SubmitButtonBean implements UINode {
    public SubmitButtonBean() {
    }

    public SubmitButtonBean(String removeButtonMsg) {
    }

    public void addIndexedChild(String Name) {
    }

    public void addIndexedChild(UINode uiNode) {
    }

    public void addIndexedChild(int Index, UINode Child) {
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

    public Object getAttributeValue(RenderingContext process, String key) {
        return null;
    }

    public UINode getIndexedChild(int index) {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public Object getValue() {
        return null;
    }

    public boolean isRendered() {
        return false;
    }

    public UINode removeIndexedChild(int Index) {
        return null;
    }

    public void replaceIndexedChild(int Index, UINode Child) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setAttributeValue(String string, Object detailViewUsageName) {
    }

    public void setAttributeValue(AttributeKey attributeKey, Object value) {
    }

    public void setDestination(String destination) {
    }

    public void setDisabled(boolean flag) {
    }

    public void setFormName(String string) {
    }

    public void setID(String id) {
    }

    public void setIconPosition(String string) {
    }

    public void setName(String string) {
    }

    public void setNamedChild(String type, UINode node) {
    }

    public void setOnClick(String onclick) {
    }

    public void setRendered(Boolean booleanValue) {
    }

    public void setShortDesc(String strClearBtn) {
    }

    public void setStyleClass(String styleClassName) {
    }

    public void setText(String inProgressMessage) {
    }

    public void setUnvalidated(boolean flag) {
    }

    public void setValue(String buttonUiNodeName) {
    }
}
