// Stand-in for the outside class oracle.cabo.ui.beans.form.FormParameterBean: only the members this project uses.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class FormParameterBean extends MarlinBean {
    public FormParameterBean() {
        super("formParameter");
    }

    public void setName(String encryptedParamBeanName) {
        setAttributeValue(AttributeKey.getAttributeKey("name"), encryptedParamBeanName);
    }
}
