// Stand-in for the outside class oracle.cabo.ui.beans.form.SubmitButtonBean: only the members this project uses.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class SubmitButtonBean extends MarlinBean {
    public SubmitButtonBean() {
        super("submitButton");
    }

    /**
     * Here the argument is ignored and no text is set, while the library uses it as the button
     * text.
     */
    public SubmitButtonBean(String removeButtonMsg) {
        super("submitButton");
    }

    public Object getValue() {
        return getAttributeValue(AttributeKey.getAttributeKey("value"));
    }

    public void setDestination(String destination) {
        setAttributeValue(AttributeKey.getAttributeKey("destination"), destination);
    }

    public void setDisabled(boolean disabled) {
        setAttributeValue(AttributeKey.getAttributeKey("disabled"), disabled);
    }

    public void setFormName(String formName) {
        setAttributeValue(AttributeKey.getAttributeKey("formName"), formName);
    }

    public void setIconPosition(String iconPosition) {
        setAttributeValue(AttributeKey.getAttributeKey("iconPosition"), iconPosition);
    }

    public void setName(String name) {
        setAttributeValue(AttributeKey.getAttributeKey("name"), name);
    }

    public void setOnClick(String onclick) {
        setAttributeValue(AttributeKey.getAttributeKey("onClick"), onclick);
    }

    public void setText(String inProgressMessage) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), inProgressMessage);
    }

    public void setUnvalidated(boolean unvalidated) {
        setAttributeValue(AttributeKey.getAttributeKey("unvalidated"), unvalidated);
    }

    public void setValue(String buttonUiNodeName) {
        setAttributeValue(AttributeKey.getAttributeKey("value"), buttonUiNodeName);
    }
}
