// Stand-in for the outside class oracle.cabo.ui.beans.message.MessageTextInputBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.message;

import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;
import oracle.cabo.ui.validate.DecimalValidater;

public class MessageTextInputBean implements UINode, MessageBean {
    public MessageTextInputBean() {
    }

    public MessageTextInputBean(boolean flag, String name) {
    }

    public void addIndexedChild(String child) {
    }

    public void addIndexedChild(UINode anIndexedChildNode) {
    }

    public void addIndexedChild(int position, UINode anIndexedChildNode) {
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

    public Object getAttributeValue(RenderingContext context, AttributeKey attributeKey) {
        return null;
    }

    public String getID() {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public Object getName() {
        return null;
    }

    public UINode getNamedChild(String string) {
        return null;
    }

    public String getPlaceholder() {
        return null;
    }

    public String getPrompt() {
        return null;
    }

    public int getRows() {
        return 0;
    }

    public String getStyleClass() {
        return null;
    }

    public boolean isSecret() {
        return false;
    }

    public UINode removeIndexedChild(int position) {
        return null;
    }

    public void replaceIndexedChild(int position, UINode anIndexedChild) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setAttributeValue(String string, Object processIsUpdatePressed) {
    }

    public void setAttributeValue(AttributeKey key, Object value) {
    }

    public void setColumns(int dispSize) {
    }

    public void setDisabled(boolean flag) {
    }

    public void setEnd(OAWebBeanData lovImageBean) {
    }

    public void setID(String componentName) {
    }

    public void setInlineStyle(CSSStyle cssStyle) {
    }

    public void setMaximumLength(int maxLength) {
    }

    public void setMessageBinding(String string) {
    }

    public void setMessageTypeBinding(String string) {
    }

    public void setName(String name) {
    }

    public void setNamedChild(String aName, UINode aChild) {
    }

    public void setNoAutoComplete(boolean flag) {
    }

    public void setNodeID(String componentName) {
    }

    public void setOnChange(String string) {
    }

    public void setOnSubmitValidater(DecimalValidater decimalValidater) {
    }

    public void setPlaceholder(Object object) {
    }

    public static void setPrompt(OAMessageTextInputBean searchText, String string) {
    }

    public void setReadOnly(Boolean isComponentDisabled) {
    }

    public void setRendered(boolean flag) {
    }

    public void setRequired(String string) {
    }

    public void setRows(int index) {
    }

    public void setSecret(boolean isConfidential) {
    }

    public void setShortDesc(String name) {
    }

    public void setStyleClass(String cssClass) {
    }

    public void setText(String strTextAttrVal) {
    }

    public void setTextBinding(Object name) {
    }

    public void setTip(String policyHint) {
    }

    public void setWrap(String string) {
    }
}
