// Stand-in for the outside class oracle.cabo.ui.beans.form.ChoiceBean: only the members this project uses.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class ChoiceBean extends MarlinBean {
    public ChoiceBean() {
        super("choice");
    }

    /**
     * This stub's body is empty, so the choice never gains the option; UIX adds it as an option of
     * the choice.
     */
    public void addOption(OptionBean optBean) {
    }

    /**
     * This stub always gives 0; UIX gives the character's own value.
     */
    public static char resolveCharacter(Character character) {
        return 0;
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

    public void setName(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("name"), value);
    }

    public void setOnChange(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("onChange"), value);
    }

    public void setOnBlur(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("onBlur"), value);
    }

    public void setOnFocus(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("onFocus"), value);
    }

    public void setRequired(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("required"), value);
    }
}
