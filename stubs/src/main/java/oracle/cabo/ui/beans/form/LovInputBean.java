// Stand-in for the outside class oracle.cabo.ui.beans.form.LovInputBean: only the members this project uses.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class LovInputBean extends MarlinBean {
    public LovInputBean() {
        super("lovInput");
    }

    public void setDestination(String destination) {
        setAttributeValue(AttributeKey.getAttributeKey("destination"), destination);
    }

    public void setName(String name) {
        setAttributeValue(AttributeKey.getAttributeKey("name"), name);
    }

    public void setOnLovInit(String onLovInit) {
        setAttributeValue(AttributeKey.getAttributeKey("onLovInit"), onLovInit);
    }

    public void setSecret(boolean secret) {
        setAttributeValue(AttributeKey.getAttributeKey("secret"), secret);
    }

    public void setShowWindow(boolean showWindow) {
        setAttributeValue(AttributeKey.getAttributeKey("showWindow"), showWindow);
    }

    public void setText(Object text) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), text);
    }

    public void setValidateBlanks(boolean validateBlanks) {
        setAttributeValue(AttributeKey.getAttributeKey("validateBlanks"), validateBlanks);
    }
}
