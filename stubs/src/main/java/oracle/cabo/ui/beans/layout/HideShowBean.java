// Stand-in for the outside class oracle.cabo.ui.beans.layout.HideShowBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class HideShowBean extends MarlinBean {
    public HideShowBean() {
        super("hideShow");
    }

    public HideShowBean(String linkDisplayText, String linkStyle, String disclosureToPartialTargetId) {
        super("hideShow");
        setID(disclosureToPartialTargetId);
    }

    public void setDisclosed(boolean disclosed) {
        setAttributeValue(AttributeKey.getAttributeKey("disclosed"), disclosed);
    }

    public void setDisclosedText(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("disclosedText"), string);
    }

    public void setFormSubmitted(boolean flag) {
        setAttributeValue(AttributeKey.getAttributeKey("formSubmitted"), flag);
    }

    public void setPartialRenderMode(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("partialRenderMode"), string);
    }

    public void setUndisclosedText(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("undisclosedText"), string);
    }
}
