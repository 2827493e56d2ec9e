// Stand-in for the outside class oracle.cabo.ui.beans.message.MessageChoiceBean: only the members this project uses.
package oracle.cabo.ui.beans.message;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.beans.MarlinBean;
import oracle.cabo.ui.beans.form.OptionBean;

public class MessageChoiceBean extends MarlinBean implements MessageBean {
    public MessageChoiceBean() {
        super("messageChoice");
    }

    public MessageChoiceBean(String string) {
        super("messageChoice");
    }

    /**
     * Empty in this stub, so the option is dropped, unlike UIX, which adds each option as a child
     * of the choice that then shows in its list.
     */
    public void addOption(OptionBean option) {
    }

    /**
     * Also an empty body: this text and value pair builds no option here, while UIX adds one to
     * the choice.
     */
    public void addOption(String string, String string2) {
    }

    public void setPrompt(String prompt) {
        setAttributeValue(AttributeKey.getAttributeKey("prompt"), prompt);
    }

    public void setSelectedIndex(int index) {
        setAttributeValue(AttributeKey.getAttributeKey("selectedIndex"), index);
    }

    public String getPrompt() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("prompt")));
    }

    public void setMessage(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("message"), value);
    }

    public void setMessageType(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("messageType"), value);
    }

    public void setRequired(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("required"), value);
    }

    public void setTip(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("tip"), value);
    }

    public String getDelimiter() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("delimiter")));
    }

    public String getName() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("name")));
    }

    public String getSelectedValue() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("selectedValue")));
    }

    public boolean isDisabled() {
        return resolveBoolean(getAttributeValue(AttributeKey.getAttributeKey("disabled")), false);
    }

    public boolean isMultipleSelectionEnabled() {
        return resolveBoolean(getAttributeValue(AttributeKey.getAttributeKey("multipleSelectionEnabled")), false);
    }

    public void setDelimiter(String optionsDelimiterAttr) {
        setAttributeValue(AttributeKey.getAttributeKey("delimiter"), optionsDelimiterAttr);
    }

    public void setDisabled(boolean disabled) {
        setAttributeValue(AttributeKey.getAttributeKey("disabled"), disabled);
    }

    public void setEnd(UINode subFlowLayoutBean) {
        setAttributeValue(AttributeKey.getAttributeKey("end"), subFlowLayoutBean);
    }

    public void setMultipleSelectionEnabled(boolean multipleSelectionEnabled) {
        setAttributeValue(AttributeKey.getAttributeKey("multipleSelectionEnabled"), multipleSelectionEnabled);
    }

    public void setName(String choiceBeanName) {
        setAttributeValue(AttributeKey.getAttributeKey("name"), choiceBeanName);
    }

    public void setOnChange(String onChangeString) {
        setAttributeValue(AttributeKey.getAttributeKey("onChange"), onChangeString);
    }

    public void setOnFocus(String onFocusScript) {
        setAttributeValue(AttributeKey.getAttributeKey("onFocus"), onFocusScript);
    }

    public void setPrimaryClientAction(FireAction onChangeFirePartialAction) {
        setAttributeValue(AttributeKey.getAttributeKey("primaryClientAction"), onChangeFirePartialAction);
    }

    public void setReadOnly(Boolean booleanValue) {
        setAttributeValue(AttributeKey.getAttributeKey("readOnly"), booleanValue);
    }

    public void setSelectedValue(Object selectedRegion) {
        setAttributeValue(AttributeKey.getAttributeKey("selectedValue"), selectedRegion);
    }

    public void setVAlign(String vAlign) {
        setAttributeValue(AttributeKey.getAttributeKey("vAlign"), vAlign);
    }

    public String getOnBlur() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("onBlur")));
    }

    public String getOnFocus() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("onFocus")));
    }

    public String getRequired() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("required")));
    }

    public void setOnBlur(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("onBlur"), value);
    }
}
