// Stand-in for the outside class oracle.cabo.ui.beans.form.TextInputBean: only the members this project uses.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;
import oracle.cabo.ui.validate.ClientValidater;

public class TextInputBean extends MarlinBean {
    public TextInputBean() {
        super("textInput");
    }

    public TextInputBean(boolean flag, String localName) {
        super("textInput");
    }

    public Integer getMaximumLength() {
        return (Integer) getAttributeValue(AttributeKey.getAttributeKey("maximumLength"));
    }

    public boolean isDisabled() {
        return resolveBoolean(getAttributeValue(AttributeKey.getAttributeKey("disabled")), false);
    }

    /**
     * Always returns 0 here, while the library returns the value held by the given character.
     */
    public static char resolveCharacter(Character character) {
        return 0;
    }

    public void setColumns(int index) {
        setAttributeValue(AttributeKey.getAttributeKey("columns"), index);
    }

    public void setMaximumLength(int index) {
        setAttributeValue(AttributeKey.getAttributeKey("maximumLength"), index);
    }

    public void setName(String id) {
        setAttributeValue(AttributeKey.getAttributeKey("name"), id);
    }

    public void setReadOnly(boolean readOnly) {
        setAttributeValue(AttributeKey.getAttributeKey("readOnly"), readOnly);
    }

    public void setRequired(String required) {
        setAttributeValue(AttributeKey.getAttributeKey("required"), required);
    }

    public void setSecret(boolean secret) {
        setAttributeValue(AttributeKey.getAttributeKey("secret"), secret);
    }

    public void setText(Object qbeState) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), qbeState);
    }

    public String getName() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("name")));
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

    public void setOnBlurValidater(ClientValidater value) {
        setAttributeValue(AttributeKey.getAttributeKey("onBlurValidater"), value);
    }

    public void setOnFocus(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("onFocus"), value);
    }

    public void setRows(int value) {
        setAttributeValue(AttributeKey.getAttributeKey("rows"), value);
    }
}
