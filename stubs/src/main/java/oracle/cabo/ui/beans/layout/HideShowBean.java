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

    public void setDisclosedText(String disclosedText) {
        setAttributeValue(AttributeKey.getAttributeKey("disclosedText"), disclosedText);
    }

    public void setFormSubmitted(boolean formSubmitted) {
        setAttributeValue(AttributeKey.getAttributeKey("formSubmitted"), formSubmitted);
    }

    public void setPartialRenderMode(String partialRenderMode) {
        setAttributeValue(AttributeKey.getAttributeKey("partialRenderMode"), partialRenderMode);
    }

    public void setUndisclosedText(String undisclosedText) {
        setAttributeValue(AttributeKey.getAttributeKey("undisclosedText"), undisclosedText);
    }
}
