// Stand-in for the outside class oracle.cabo.ui.beans.form.SubmitButtonBean: only the members this project uses.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class SubmitButtonBean extends MarlinBean {
    public SubmitButtonBean() {
        super("submitButton");
    }

    public SubmitButtonBean(String removeButtonMsg) {
        super("submitButton");
    }

    public Object getValue() {
        return getAttributeValue(AttributeKey.getAttributeKey("value"));
    }

    public void setDestination(String destination) {
        setAttributeValue(AttributeKey.getAttributeKey("destination"), destination);
    }

    public void setDisabled(boolean flag) {
        setAttributeValue(AttributeKey.getAttributeKey("disabled"), flag);
    }

    public void setFormName(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("formName"), string);
    }

    public void setIconPosition(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("iconPosition"), string);
    }

    public void setName(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("name"), string);
    }

    public void setOnClick(String onclick) {
        setAttributeValue(AttributeKey.getAttributeKey("onClick"), onclick);
    }

    public void setText(String inProgressMessage) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), inProgressMessage);
    }

    public void setUnvalidated(boolean flag) {
        setAttributeValue(AttributeKey.getAttributeKey("unvalidated"), flag);
    }

    public void setValue(String buttonUiNodeName) {
        setAttributeValue(AttributeKey.getAttributeKey("value"), buttonUiNodeName);
    }
}
