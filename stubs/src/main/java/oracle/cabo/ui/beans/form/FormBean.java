// Stand-in for the outside class oracle.cabo.ui.beans.form.FormBean: only the members this project uses.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class FormBean extends MarlinBean {
    public FormBean() {
        super("form");
    }

    public String getDestination() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("destination")));
    }

    public String getName() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("name")));
    }

    public void setDestination(String callingUrl) {
        setAttributeValue(AttributeKey.getAttributeKey("destination"), callingUrl);
    }

    public void setMethod(String method) {
        setAttributeValue(AttributeKey.getAttributeKey("method"), method);
    }

    public void setName(String formName) {
        setAttributeValue(AttributeKey.getAttributeKey("name"), formName);
    }

    public void setTargetFrame(String targetFrame) {
        setAttributeValue(AttributeKey.getAttributeKey("targetFrame"), targetFrame);
    }

    public void setUsesUpload(boolean usesUpload) {
        setAttributeValue(AttributeKey.getAttributeKey("usesUpload"), usesUpload);
    }
}
