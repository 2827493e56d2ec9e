// Stand-in for the outside class oracle.cabo.ui.beans.message.MessageDateFieldBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.message;

import java.util.Date;
import oracle.apps.fnd.framework.webui.OADateValidater;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;
import oracle.cabo.ui.validate.DateValidater;

public class MessageDateFieldBean {
    public MessageDateFieldBean() {
    }

    public void addIndexedChild(String child) {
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

    public Object getAttributeValue(RenderingContext context, String attrName) {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public Object getName() {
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

    public void setAttributeValue(String string, OADateValidater dateValidater) {
    }

    public void setAttributeValue(AttributeKey key, Object value) {
    }

    public void setColumns(int dispSize) {
    }

    public void setID(String componentName) {
    }

    public void setMaximumLength(int maxSize) {
    }

    public void setMessage(String javaDateFormat) {
    }

    public void setMinValue(Date date) {
    }

    public void setName(String prompt) {
    }

    public void setNamedChild(String childName, UINode c) {
    }

    public void setNoAutoComplete(boolean flag) {
    }

    public void setNodeID(String componentName) {
    }

    public void setOnSubmitValidater(DateValidater dateValidater) {
    }

    public void setPrompt(String prompt) {
    }

    public void setReadOnly(Boolean isComponentDisabled) {
    }

    public void setRendered(boolean flag) {
    }

    public void setRequired(String string) {
    }

    public void setSecret(boolean flag) {
    }

    public void setShortDesc(String displayName) {
    }

    public void setStyleClass(String value) {
    }

    public void setTimePickerEnabled(boolean flag) {
    }

    public void setTip(String dateFormat) {
    }

    public void setValue(Date defaultDateValue) {
    }

    public void setValueBinding(Object name) {
    }
}
