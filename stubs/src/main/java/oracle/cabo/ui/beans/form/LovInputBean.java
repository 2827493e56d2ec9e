// Stand-in for the outside class oracle.cabo.ui.beans.form.LovInputBean: only the members this project uses.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class LovInputBean extends MarlinBean {
    public LovInputBean() {
        super("lovInput");
    }

    public void setDestination(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("destination"), string);
    }

    public void setName(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("name"), string);
    }

    public void setOnLovInit(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("onLovInit"), string);
    }

    public void setSecret(boolean flag) {
        setAttributeValue(AttributeKey.getAttributeKey("secret"), flag);
    }

    public void setShowWindow(boolean flag) {
        setAttributeValue(AttributeKey.getAttributeKey("showWindow"), flag);
    }

    public void setText(Object object) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), object);
    }

    public void setValidateBlanks(boolean flag) {
        setAttributeValue(AttributeKey.getAttributeKey("validateBlanks"), flag);
    }
}
