// Stand-in for the outside class oracle.cabo.ui.beans.message.MessageRadioGroupBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.message;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class MessageRadioGroupBean implements UINode {
    public MessageRadioGroupBean() {
    }

    public void addIndexedChild(String text) {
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

    public Object getAttributeValue(RenderingContext context, AttributeKey attributeKey) {
        return null;
    }

    public String getDelimiter() {
        return null;
    }

    public String getID() {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getName() {
        return null;
    }

    public String getPrompt() {
        return null;
    }

    public String getSelectedValue() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public boolean isDisabled() {
        return false;
    }

    public boolean isMultipleSelectionEnabled() {
        return false;
    }

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void replaceIndexedChild(int index, UINode child) {
    }

    public boolean resolveBoolean(Boolean userCustomizable) {
        return false;
    }

    public void setAttributeValue(String string, Object value) {
    }

    public void setAttributeValue(AttributeKey attrName, Object newValue) {
    }

    public void setDelimiter(String optionsDelimiterAttr) {
    }

    public void setDisabled(boolean flag) {
    }

    public void setEnd(OAWebBean subFlowLayoutBean) {
    }

    public void setID(String choiceBeanName) {
    }

    public void setInlineStyle(CSSStyle cssStyle) {
    }

    public void setMultipleSelectionEnabled(boolean flag) {
    }

    public void setName(String choiceBeanName) {
    }

    public void setNamedChild(String attrName, UINode child) {
    }

    public void setOnChange(String onChangeString) {
    }

    public void setOnFocus(String onFocusScript) {
    }

    public void setPrimaryClientAction(FireAction onChangeFirePartialAction) {
    }

    public void setPrompt(String prompt) {
    }

    public void setReadOnly(Boolean booleanValue) {
    }

    public void setRendered(Boolean booleanValue) {
    }

    public void setRequired(String string) {
    }

    public void setSelectedValue(Object selectedRegion) {
    }

    public void setShortDesc(String shortDesc) {
    }

    public void setStyleClass(String styleStr) {
    }

    public void setTip(String val) {
    }

    public void setVAlign(String string) {
    }
}
