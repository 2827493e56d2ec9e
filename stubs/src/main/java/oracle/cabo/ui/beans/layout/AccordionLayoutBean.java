// Stand-in for the outside class oracle.cabo.ui.beans.layout.AccordionLayoutBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class AccordionLayoutBean extends MarlinBean {
    public AccordionLayoutBean() {
        super("accordionLayout");
    }

    public void setDiscloseOne(Boolean booleanValue) {
        setAttributeValue(AttributeKey.getAttributeKey("discloseOne"), booleanValue);
    }

    public void setHeight(String height) {
        setAttributeValue(AttributeKey.getAttributeKey("height"), height);
    }

    public void setWidth(String width) {
        setAttributeValue(AttributeKey.getAttributeKey("width"), width);
    }
}
