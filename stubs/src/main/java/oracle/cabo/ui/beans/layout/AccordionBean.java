// Stand-in for the outside class oracle.cabo.ui.beans.layout.AccordionBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

public class AccordionBean extends MarlinBean {
    public AccordionBean() {
        super("accordion");
    }

    public void setBorderWidth(int borderWidth) {
        setAttributeValue(AttributeKey.getAttributeKey("borderWidth"), borderWidth);
    }

    public void setDisabled(Boolean booleanValue) {
        setAttributeValue(AttributeKey.getAttributeKey("disabled"), booleanValue);
    }

    public void setDisclosed(Boolean booleanValue) {
        setAttributeValue(AttributeKey.getAttributeKey("disclosed"), booleanValue);
    }

    public void setHeaderButtons(UINode headerButtonsBarBean) {
        setAttributeValue(AttributeKey.getAttributeKey("headerButtons"), headerButtonsBarBean);
    }

    public void setHeight(String height) {
        setAttributeValue(AttributeKey.getAttributeKey("height"), height);
    }
}
