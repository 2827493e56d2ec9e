// Stand-in for the outside class oracle.cabo.ui.beans.layout.HideShowHeaderBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class HideShowHeaderBean extends MarlinBean {
    public HideShowHeaderBean() {
        super("hideShowHeader");
    }

    public void setAutoflip(Boolean autoflip) {
        setAttributeValue(AttributeKey.getAttributeKey("autoflip"), autoflip);
    }

    public void setFormSubmitted(boolean formSubmitted) {
        setAttributeValue(AttributeKey.getAttributeKey("formSubmitted"), formSubmitted);
    }

    public void setIcon(String fileName) {
        setAttributeValue(AttributeKey.getAttributeKey("icon"), fileName);
    }

    public void setPartialRenderMode(String partialRenderMode) {
        setAttributeValue(AttributeKey.getAttributeKey("partialRenderMode"), partialRenderMode);
    }

    public void setText(String searchable_obj_name) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), searchable_obj_name);
    }

    public String getText() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("text")));
    }
}
