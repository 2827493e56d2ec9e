// Stand-in for the outside class oracle.cabo.ui.beans.message.MessageCheckBoxBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.message;

import java.io.Serializable;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;
import oracle.cabo.ui.data.BoundValue;

public class MessageCheckBoxBean implements UINode {
    public MessageCheckBoxBean() {
    }

    public void addIndexedChild(String prefix) {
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

    public Object getAttributeValue(RenderingContext renderingContext, String attrName) {
        return null;
    }

    public Object getAttributeValue(RenderingContext rc, AttributeKey attributeKey) {
        return null;
    }

    public String getDisplayMode() {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public boolean isChecked() {
        return false;
    }

    public UINode removeIndexedChild(int position) {
        return null;
    }

    public void replaceIndexedChild(int position, UINode child) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setAttributeValue(String string, Serializable viewAttributeName) {
    }

    public void setAttributeValue(AttributeKey oaName, Object value) {
    }

    public void setChecked(Boolean isDifferentialSearch) {
    }

    public void setCheckedBinding(BoundValue boundValue) {
    }

    public void setDisabled(boolean flag) {
    }

    public void setDisplayMode(String string) {
    }

    public void setID(String string) {
    }

    public void setName(String string) {
    }

    public void setNamedChild(String name, UINode child) {
    }

    public void setOnClick(String string) {
    }

    public void setPrompt(String string) {
    }

    public void setReadOnly(boolean flag) {
    }

    public void setRendered(boolean flag) {
    }

    public void setShortDesc(String defaultCheckBoxLabel) {
    }

    public void setStyleClass(String cssName) {
    }

    public void setText(String string) {
    }

    public void setVAlign(String string) {
    }

    public void setValue(String string) {
    }
}
